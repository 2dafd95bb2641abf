package com.landetec.hxlife.entities;

import java.io.Serializable;

/**
 * 基础bean，主要实现Serializable，可被传递序列化
 */
public class BaseBean implements Serializable {
}

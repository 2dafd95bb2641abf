/*
 * Static helpers: one checks a mainland mobile number with a regex, and one reads the app's
 * versionName as a number.
 */
package com.landetec.hxlife.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一些utils的通用类
 */
public class Utils {

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobiles) {

		// The pattern needs exactly 11 digits, starting with 1 and then a digit from 3 to 9; for
		// example, "13812345678" matches and "12812345678" does not.
		Pattern p = Pattern.compile( "^[1][3456789][0-9]{9}$" );

		Matcher m = p.matcher( mobiles );

		return m.matches();

	}

	public static double getVersion(Context context) {
		PackageManager packageManager = context.getPackageManager();

		// 1 is returned when the package lookup fails.
		double version = 1;
		try {
			PackageInfo packInfo = packageManager.getPackageInfo( context.getPackageName(), 0 );
			// The version is versionName parsed as a double, so "2.5" gives 2.5.
			version = Double.parseDouble( packInfo.versionName );
			LogUtils.eLog( "version:" + version );
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}

/*
 * Java binding for a native bank-card scanning library. The static block loads libAndroidCard when
 * the class is initialised, so a missing library fails on first use of the class. Every scan
 * method is implemented natively.
 */
package com.minovel.BankCard;

import android.content.Context;
import android.telephony.TelephonyManager;

public class BankCardAPI
{
	static
	{
		System.loadLibrary("AndroidCard");
	}	
	public BankCardAPI()
	{		
	}
	public native int ScanStart(String appID,String license, String blstring, int Scannum, int LogMode, TelephonyManager fManager,Context context);
	public native int ScanStreamNV21(byte[] data, int w, int h, int[] points,char[] cardNumber, int[] nScanNumEachCall);
	public native void SetRegion(int x, int y, int w, int h);
	public native void ScanEnd();
}

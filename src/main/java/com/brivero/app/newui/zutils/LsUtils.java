/*
 * Shows and hides one spinner progress dialog held in a static field.
 */
package com.brivero.app.newui.zutils;

import android.app.ProgressDialog;
import android.content.Context;

public class LsUtils {

	static  ProgressDialog pbarDialog;
	
	public static void pdShou(Context context,String str){
		// Each call makes a new dialog and replaces the reference, so pdDismiss closes only the
		// latest one.
		pbarDialog = new ProgressDialog(context);
		pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pbarDialog.setMessage(str);
		pbarDialog.setCancelable(true);
		pbarDialog.show();
	}
	
	public static void pdDismiss(){
		if(pbarDialog!=null){
			pbarDialog.dismiss();
			pbarDialog=null;
		}
	}
}

/*
 * Builds two-button dialogs from one custom layout, with or without a title line. Each helper
 * shows the dialog first and only then installs the layout and looks up its views, because
 * AlertDialog sets its own content when first shown and would replace a layout set earlier. The
 * listeners are attached as given and neither helper dismisses the dialog on a click, so a
 * listener must call dismiss itself.
 */
package com.android.by.dapigu;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class CustomAlertDialogUtils {
	
	public static AlertDialog createAlertDialogWithoutTitle(Context context,String info, String btn1name, String btn2name,
			OnClickListener onLeftBtnClicked, OnClickListener onRightBtnClicked) {
		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context);
		AlertDialog dlg = dlgBuilder.create();
		// Tapping outside or pressing back closes this dialog without calling either listener.
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		dlg.show();
		dlg.setContentView(R.layout.layout_alertdialog);
		TextView alert = dlg.findViewById(R.id.text);
		Button btnYes = dlg.findViewById(R.id.button_yes);
		Button btnCancel = dlg.findViewById(R.id.button_no);
		alert.setVisibility(View.VISIBLE);
		btnYes.setVisibility(View.VISIBLE);
		btnYes.setText(btn1name);
		btnCancel.setVisibility(View.VISIBLE);
		btnCancel.setText(btn2name);
		
		alert.setText(info);
		btnYes.setText(btn1name);
		btnCancel.setText(btn2name);
		btnYes.setOnClickListener(onLeftBtnClicked);
		btnCancel.setOnClickListener(onRightBtnClicked);
        return dlg;
	}
	
	public static AlertDialog createAlertDialogWithTitle(Context context,String title, String info, String btn1name, String btn2name,
			OnClickListener onLeftBtnClicked, OnClickListener onRightBtnClicked) {
		// Unlike the untitled helper, this one leaves cancel behaviour at the builder's defaults.
		AlertDialog dlg = new android.app.AlertDialog.Builder(context).create();
		dlg.show();
		dlg.setContentView(R.layout.layout_alertdialog);
		TextView alert = dlg.findViewById(R.id.alertmeg);
		TextView alert1 = dlg.findViewById(R.id.text);
		Button btnYes = dlg.findViewById(R.id.button_yes);
		Button btnCancel = dlg.findViewById(R.id.button_no);
		alert.setVisibility(View.VISIBLE);
		alert1.setVisibility(View.VISIBLE);
		btnYes.setVisibility(View.VISIBLE);
		btnCancel.setVisibility(View.VISIBLE);
		alert.setText(title);
		alert1.setText(info);
		btnYes.setText(btn1name);
		btnCancel.setText(btn2name);
		
		// Only the body text is left-aligned; the title keeps the layout's alignment.
		alert1.setGravity(Gravity.LEFT);
		btnYes.setOnClickListener(onLeftBtnClicked);
		btnCancel.setOnClickListener(onRightBtnClicked);
        return dlg;
	}
}

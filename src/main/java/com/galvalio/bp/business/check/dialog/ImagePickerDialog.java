/*
 * A dialog fragment with camera, album and cancel buttons on a custom layout. On attach it takes
 * its listener from LaunchAppealActivity, and it drops the listener on detach. A tap on camera or
 * album reports the choice to that listener if one is present, and every button closes the dialog.
 */
package com.galvalio.bp.business.check.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.activity.LaunchAppealActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Description	拍照或从相册选取对话框
 */

public class ImagePickerDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Set only when the hosting activity is a LaunchAppealActivity; under any other host it stays
	 * null, and the camera and album buttons then only close the dialog.
	 */
	private ImagePickerListener listener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

        // The listener is fetched from the activity, not passed in, so a dialog re-created by the
        // fragment manager gets it again on attach.
        if(activity instanceof LaunchAppealActivity) {
            listener = ((LaunchAppealActivity)activity).getPickerListener();
        }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		FragmentActivity context = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_picker, null);
		//设置button
		view.findViewById(R.id.b_camera).setOnClickListener(this);
		view.findViewById(R.id.b_album).setOnClickListener(this);
		view.findViewById(R.id.b_cancel).setOnClickListener(this);
		//设置自定义view
		builder.setView(view);

		return builder.create();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the reference on detach stops the dialog from holding the listener after it
		// leaves the activity.
		listener = null;
	}

	//点击事件
	@Override
	public void onClick(View v) {
		// Reports the click to the NBSEventTrace instrumentation library before the click is
		// handled.
		NBSEventTrace.onClickEvent(v);
		// Camera and album notify the listener only when one is set. Every branch then reaches the
		// dismiss() call after the switch.
		switch (v.getId()) {
		case R.id.b_camera:
			if (listener != null) {
				listener.onCameraSelected();
			}
			break;
		case R.id.b_album:
			if (listener != null) {
				listener.onAlbumSelected();
			}
			break;
		case R.id.b_cancel:
			dismiss();
			break;
		default:
			break;
		}
		dismiss();
	}

	/**
	 * Callback for the two image sources. Each method is called at most once per click, and the
	 * dialog dismisses itself right after the call.
	 */
	public interface ImagePickerListener {
		
		void onCameraSelected();
		
		void onAlbumSelected();
	}
}

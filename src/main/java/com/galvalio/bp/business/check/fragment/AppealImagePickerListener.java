/*
 * Forwards the dialog's camera and album choices to the host LaunchAppealFragment's openCamera and
 * openAlbum.
 */
package com.galvalio.bp.business.check.fragment;

import com.galvalio.bp.business.check.dialog.ImagePickerDialog;

class AppealImagePickerListener implements ImagePickerDialog.ImagePickerListener {

    final LaunchAppealFragment host;

    AppealImagePickerListener(LaunchAppealFragment host) {
        this.host = host;
    }

    @Override
    public void onCameraSelected() {
        host.openCamera();
    }

    @Override
    public void onAlbumSelected() {
        host.openAlbum();
    }
}

package com.cmic.promopush;

/**
 * What the host hears from a promotion dialog: the image was tapped (with the URL that is opened)
 * or the dialog was closed.
 */
public interface OnPromoDialogCallBack {
    void onImageClick(String actId, String contactId, String url);

    void onCancel(String actId, String contactId);
}

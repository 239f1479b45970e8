/*
 * An ID card picture slot with three display states chosen by setState. They are an upload
 * placeholder that opens the picker when tapped, an editable network picture with a delete button,
 * and a read-only network picture. The current picture address is kept in url, which getUrl
 * returns and the placeholder state clears. Clicks go through small listener classes that call
 * back into setState or openPicker.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.cashier.activity.PicturePickActivity;
import com.squareup.picasso.Picasso;
import com.mirero.base.util.DensityUtil;

/**
 * 这个主要是身份证照片的设置
 */
public class CashierVerifyIdentityPictureView extends FrameLayout {
    private ImageView cardPicture;
    private ImageView deleteButton;
    private TextView uploadText;
    private String url;
    public CashierVerifyIdentityPictureView(Context context) {
        super(context);
    }

    public CashierVerifyIdentityPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting url to null makes getUrl report no picture; a tap on the placeholder opens the
     * picker.
     */
    private void showUploadPlaceholder() {
        this.url = null;
        deleteButton.setVisibility(GONE);
        uploadText.setVisibility(VISIBLE);
        cardPicture.setImageResource(R.mipmap.cashier_info_upload_icon);
        cardPicture.setOnClickListener(new PictureOpenClickListener(this));
    }
    private void showNetworkPicture(String url) {
        // Only http or https addresses are accepted. For anything else, including null, the method
        // does nothing and the previous state stays.
        if (URLUtil.isNetworkUrl(url)) {// 如果是网络图片地址
            this.url = url;
            cardPicture.setOnClickListener(null);
            deleteButton.setVisibility(GONE);
            uploadText.setVisibility(GONE);
            loadPicture(url);
        }
    }
    private void showEditablePicture(String url, String path) {
        if (URLUtil.isNetworkUrl(url)) {// 如果是网络图片地址
            this.url = url;
            loadPicture(url);
            // In this state a tap on the picture opens the picker to replace it, and the delete
            // button falls back to the placeholder.
            cardPicture.setOnClickListener(new PictureAddClickListener(this));
            deleteButton.setVisibility(VISIBLE);
            deleteButton.setOnClickListener(new PictureDeleteClickListener(this));
            uploadText.setVisibility(GONE);
        }
    }


    final void openPicker() {
        PicturePickActivity.start(getContext());
    }

    // 载上图片，先缩放后加载
    private void loadPicture(String url) {

        // The 300 by 180 dp target goes through DensityUtil.dipToPx and is truncated to int.
        // Picasso decodes the image at that size and shows the default grid icon until it loads.
        int width = (int) DensityUtil.dipToPx(getContext(), 300.0F);
        int height = (int) DensityUtil.dipToPx(getContext(), 180.0F);
        Picasso.with(getContext()).load(url).resize(width, height)
                .placeholder(R.mipmap.home_grid_item_icon_default).into(cardPicture);
    }

    // 1：待上传，2：可编辑的网络图片，3：只读的网络图片
    public void setState(int type, String url, String path) {
        switch (type) {
            case 1:
                showUploadPlaceholder();
                break;
            case 2:
                showEditablePicture(url, path);
                break;
            case 3:
                showNetworkPicture(url);
                break;
            default:
                break;
        }
    }


    public ImageView getCardPicture() {
        return cardPicture;
    }

    public ImageView getDelete() {
        return deleteButton;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Children are bound here rather than in a constructor because they exist only after
     * inflation. Calling setState before this point fails on null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardPicture = (ImageView) findViewById(R.id.cashier_info_card_picture);
        deleteButton = (ImageView) findViewById(R.id.cashier_info_card_delete);
        uploadText = (TextView) findViewById(R.id.cashier_info_card_text_upload);
    }

}

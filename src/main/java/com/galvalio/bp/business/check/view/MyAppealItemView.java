/*
 * List row for one appeal, showing settlement number, status, time and reason plus up to four
 * evidence thumbnails. onFinishInflate looks up the children and attaches a click listener to the
 * settlement number. bindEvidence then reuses or grows a pool of ImageView children, loads image
 * evidence through Picasso and shows a document icon for any other file. Each thumbnail gets tags
 * (an is-image flag, its position and the image-only URL list) that are set before any tap reaches
 * the shared image click listener.
 */
package com.galvalio.bp.business.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.common.utils.ImageUtils;
import com.squareup.picasso.Picasso;
import com.mirero.base.util.CollectionUtils;
import com.mirero.base.util.DensityUtil;
import com.mirero.base.util.ViewInflater;

import java.util.ArrayList;

/**
 * 申诉列表中每一项的自定义View
 */
public class MyAppealItemView extends RelativeLayout {
    // 结算单号
    private TextView settlementNo;
    // 申诉状态
    private TextView appealStatus;
    // 申诉时间
    private TextView appealTime;
    // 申诉原因
    private TextView appealReason;
    // 申诉目前没有提供证据
    private TextView evidenceNullView;
    // 申诉证据
    private LinearLayout evidenceLayout;

    /**
     * Matched against the lower-cased file name, so photo.JPG counts as an image while photo.gif
     * or a name without an extension does not.
     */
    private static final String imagePattern = ".*\\.(jpg|jpeg|png|bmp)$";

    public MyAppealItemView(Context context) {
        super(context);
    }

    public MyAppealItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAppealItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static MyAppealItemView inflate(ViewGroup parent) {
        return (MyAppealItemView) ViewInflater.inflate(parent, R.layout.item_my_appeal);
    }

    /**
     * 根据图片文件名的后缀进行过滤, 非图片的文件将被剔除
     * 
     * @param list1 原始链接列表
     * @param list2 原始文件名列表
     * @return 结果链接列表
     */
    private ArrayList<String> filterImages(ArrayList<String> list1, ArrayList<String> list2) {
        // names (list2) sets the loop bound and urls (list1) is read at the same index, so the
        // lists must be parallel and list1 at least as long; null names are skipped. Example:
        // names [a.png, b.pdf, c.jpg] keep urls 0 and 2.
        ArrayList<String> results = new ArrayList<String>();
        int size = list2.size();
        boolean isImage = false;
        String fileName = null;
        for (int i = 0; i < size; i++) {
            fileName = list2.get(i);
            isImage = fileName != null && fileName.toLowerCase().matches(imagePattern);
            if (isImage) {
                results.add(list1.get(i));
            }
        }
        return results;
    }

    /**
     * 绑定证据及其点击事件, 点击之前需要设置TAG
     * 
     * @param urls 证据url列表
     * @param names 证据文件名列表
     */
    public void bindEvidence(ArrayList<String> urls, ArrayList<String> names) {
        boolean isImage;
        // Children added by earlier binds stay when the row is recycled, so this counts how many
        // ImageViews already exist.
        int oldCount = evidenceLayout.getChildCount();
        if (CollectionUtils.isEmpty(urls)) {
            evidenceLayout.setVisibility(View.GONE);
            evidenceNullView.setVisibility(View.VISIBLE);
        } else {
            evidenceLayout.setVisibility(View.VISIBLE);
            evidenceNullView.setVisibility(View.GONE);
            int count = urls.size();
            // At most four thumbnails are shown. For example, with six urls and two existing
            // children, diffCount is 2 and two ImageViews are added.
            count = count > 4 ? 4 : count;
            int diffCount = count - oldCount;
            int iconSize = (int) DensityUtil.dipToPx(getContext(), 50.0f);
            if (diffCount > 0) {
                // All new children share one params object: a 50dp square with a left margin of a
                // third of that size.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
                lp.leftMargin = iconSize / 3;
                for (int i = 0; i < diffCount; i++) {
                    // Keeps the pool from growing past four children.
                    if (oldCount >= 4) {
                        break;
                    }
                    ImageView iv = new ImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    evidenceLayout.addView(iv, lp);
                    iv.setOnClickListener(imageClickListener);
                    oldCount++;
                }
            }
            // Filtered over all urls, not only the first four, so the list tagged on each
            // thumbnail can include images beyond the fourth.
            ArrayList<String> imageUrls = filterImages(urls, names);
            // Walks the whole pool: the first count children are bound and the rest are hidden, so
            // a recycled row with fewer evidence items shows no stale thumbnails.
            for (int i = 0; i < oldCount; i++) {
                ImageView child = (ImageView) evidenceLayout.getChildAt(i);
                if (i < count) {
                    child.setVisibility(View.VISIBLE);
                    final String url = urls.get(i);
                    // names needs an entry for each shown url; a null name is treated as a
                    // non-image.
                    final String name = names.get(i);
                    isImage = name != null && name.toLowerCase().matches(imagePattern);
                    child.setTag(R.id.tag_key_appeal_is_image, isImage);
                    if (isImage) {
                        // Index within the image-only list, which differs from i when non-image
                        // files come earlier.
                        child.setTag(R.id.tag_key_appeal_pos, imageUrls.indexOf(url));
                        child.setTag(R.id.tag_key_appeal_url, imageUrls);
                        // 非http://开头的路径需按图标宽度生成图片地址
                        Picasso.with(getContext())
                                .load(url.startsWith("http://") ? url : ImageUtils.buildUrlForWidth(url, iconSize))
                                .placeholder(R.mipmap.placeholder).into(child);
                    } else {
                        // Cancels any pending load from an earlier bind so it cannot later
                        // overwrite the document icon.
                        Picasso.with(getContext()).cancelRequest(child);
                        child.setImageResource(R.mipmap.appeal_other_doc);
                    }
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取申诉原因
     */
    public TextView getAppealReason() {
        return appealReason;
    }

    /**
     * 获取申诉状态
     */
    public TextView getAppealStatus() {
        return appealStatus;
    }

    /**
     * 获取申诉时间
     */
    public TextView getAppealTime() {
        return appealTime;
    }

    /**
     * 获取结算单号
     */
    public TextView getSettlementNo() {
        return settlementNo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        settlementNo = (TextView) findViewById(R.id.appeal_settlement_number);
        appealStatus = (TextView) findViewById(R.id.appeal_status);
        appealTime = (TextView) findViewById(R.id.appeal_time);
        appealReason = (TextView) findViewById(R.id.appeal_reason);
        evidenceNullView = (TextView) findViewById(R.id.appeal_evidence_null);
        evidenceLayout = (LinearLayout) findViewById(R.id.appeal_evidence_lay);
        settlementNo.setOnClickListener(settlementClickListener);
    }

    /**
     * Field initialisers run in the constructor, before onFinishInflate, so this listener already
     * exists when initViews attaches it.
     */
    private OnClickListener settlementClickListener = new AppealSettleClickListener(this);
    private OnClickListener imageClickListener = new AppealImageClickListener(this);
}

/*
 * Builds and toggles an empty-state overlay with a text label and a retry button for one activity.
 * initView must be called before show and hide, which do nothing while placeHolder is null. For
 * the no-insert type it reuses a view already in the activity layout. Otherwise it wraps the
 * inflated layoutId in a new FrameLayout positioned by alignment, and show attaches that wrapper
 * to the decor view or to a container on first display. hide sets the view GONE and detaches
 * inserted wrappers, so the next show attaches them again.
 */
package com.galvalio.bp.base.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

public class EmptyView implements IEmptyView {

    /**
     * Package-private so RetryClickListener can read the host and call its onRetry.
     */
    final Activity activity;

    protected LayoutInflater inflater;
    protected TextView emptyText;
    protected Button retryButton;
    protected ViewGroup placeHolder;
    protected int layoutId;
    /**
     * Names the existing view for the no-insert type, or the container in the decor for the
     * insert-to-view type.
     */
    protected int placeHolderId;
    protected EmptyViewPlaceHolderType placeHolderType;
    protected EmptyViewAlignment alignment;

    public EmptyView(Activity activity, int placeHolderId, int layoutId, EmptyViewPlaceHolderType placeHolderType,
                     EmptyViewAlignment alignment) {
        this.activity = activity;
        this.placeHolderId = placeHolderId;
        this.placeHolderType = placeHolderType;
        this.alignment = alignment;

        inflater = this.activity.getWindow().getLayoutInflater();

        this.layoutId = layoutId;
    }

    protected ViewGroup createView() {
        // The null root means the layout params set on the inflated root are dropped. The
        // no-insert check runs only after inflating.
        ViewGroup group = (ViewGroup) inflater.inflate(layoutId, null);
        if (EmptyViewPlaceHolderType.PlaceHolderTypeNoNeedInsert == placeHolderType) {
            throw new IllegalArgumentException("PlaceHolderTypeNoNeedInsert type no need to inflate view");
        }
        return (group);
    }

    public void initView() {
        if (EmptyViewPlaceHolderType.PlaceHolderTypeNoNeedInsert == placeHolderType) {
            // The view must already exist and contain tv_empty_text and btn_retry; a missing
            // button makes setOnClickListener throw a NullPointerException.
            placeHolder = (ViewGroup) activity.findViewById(placeHolderId);
            emptyText = (TextView) placeHolder.findViewById(R.id.tv_empty_text);
            retryButton = (Button) placeHolder.findViewById(R.id.btn_retry);
            retryButton.setOnClickListener(new NoopClickListener(this));
        } else {
            // 根布局
            placeHolder = new FrameLayout(activity);
            placeHolder.setBackgroundColor(activity.getResources().getColor(R.color.app_background_color));

            // 布局
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            // A null alignment makes this switch throw a NullPointerException rather than use the
            // default.
            switch (alignment) {
                case AlignmentTop:
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    break;
                case AlignmentBottom:
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                case AlignmentCenter:
                default:
                    params.gravity = Gravity.CENTER;
                    break;
            }
            // 内容
            ViewGroup group = createView();
            emptyText = (TextView) group.findViewById(R.id.tv_empty_text);
            retryButton = (Button) group.findViewById(R.id.btn_retry);
            retryButton.setOnClickListener(new RetryClickListener(this));
            placeHolder.addView(group, params);
        }
    }

    public void show() {
        if (placeHolder != null) {
            boolean shouldSetVisible = true;
            // Attaches only when the wrapper has no parent, so repeated show calls never add it
            // twice; a no-insert view already has a parent and skips this.
            if (placeHolder.getParent() == null) {
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                switch (placeHolderType) {
                    case PlaceHolderTypeInsertToDecor:
                        decor.addView(placeHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        break;
                    case PlaceHolderTypeInsertToView:
                        // A non-positive id or a container missing from the decor leaves the
                        // wrapper detached and hidden, and a later show tries again.
                        if (placeHolderId > 0) {
                            ViewGroup inner = (ViewGroup) decor.findViewById(placeHolderId);
                            if (inner != null) {
                                // The wrapper is added with MATCH_PARENT params that these
                                // containers can lay out to cover their area.
                                if (!(inner instanceof android.widget.FrameLayout)
                                        && !(inner instanceof android.widget.RelativeLayout)) {
                                    throw new IllegalArgumentException(
                                            "EmptyView place holder must be FrameLayout\\RelativeLayout");
                                } else {
                                    inner.addView(placeHolder, new LayoutParams(LayoutParams.MATCH_PARENT,
                                            LayoutParams.MATCH_PARENT));
                                }
                            } else {
                                shouldSetVisible = false;
                            }
                        } else {
                            shouldSetVisible = false;
                        }
                        break;
                    default:
                        break;
                }
            }
            if (shouldSetVisible) {
                placeHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hide() {
        if (placeHolder != null) {
            placeHolder.setVisibility(View.GONE);
            // An existing layout view is only hidden, never removed from its parent.
            if (EmptyViewPlaceHolderType.PlaceHolderTypeNoNeedInsert == placeHolderType) {
            } else {
                if (placeHolder.getParent() != null) {
                    ((ViewGroup) placeHolder.getParent()).removeView(placeHolder);
                }
            }
        }
    }
}

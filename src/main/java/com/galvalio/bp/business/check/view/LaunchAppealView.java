/*
 * Appeal submission form with a settlement number label, a comment box with a word-count label,
 * and a grid view. initViews sets the counter text with the 100-character limit and attaches an
 * AppealTextWatcher to the comment box. isCommentValid enforces a length of 2 to 100 characters
 * before submission; when the length is out of range it shows a toast and returns false.
 */
package com.galvalio.bp.business.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.utils.ToastUtils;

/**
 * 发起申诉界面
 */
public class LaunchAppealView extends LinearLayout {
    private TextView settleNumber;
    TextView countWordView;
    EditText commentInput;
    private GridView gridView;

    public LaunchAppealView(Context context) {
        super(context);
    }

    public LaunchAppealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaunchAppealView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        settleNumber = (TextView) findViewById(R.id.tv_settle_number);
        countWordView = (TextView) findViewById(R.id.tv_count_word);
        commentInput = (EditText) findViewById(R.id.et_comment);
        gridView = (GridView) findViewById(R.id.grid_view);

        // The counter starts from the 100-character limit that isCommentValid also enforces.
        countWordView.setText(getContext().getString(R.string.financial_count_words, 100));

        commentInput.addTextChangedListener(new AppealTextWatcher(this));
    }

    /**
     * 检查申诉原因是否不少于两个字符,不多于一百字符
     */
    public boolean isCommentValid() {
        String comment = getEtComment().getText().toString();
        // The length counts the raw text, spaces included. For example, a 1-character comment
        // fails here and a 101-character one fails the next check, while lengths of 2 and 100 both
        // pass.
        if (comment.length() < 2) {
            ToastUtils.show("亲，申诉原因字数不能少于2字哦");
            return false;
        } else if (comment.length() > 100) {
            ToastUtils.show("亲,申诉原因字数不能大于100字哦");
            return false;
        }
        return true;
    }

    public EditText getEtComment() {
        return commentInput;
    }

    public GridView getGridView() {
        return gridView;
    }

    public TextView getTvCountWord() {
        return countWordView;
    }

    public TextView getTvSettleNumber() {
        return settleNumber;
    }

}

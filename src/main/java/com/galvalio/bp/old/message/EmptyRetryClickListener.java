package com.galvalio.bp.old.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyRetryClickListener implements View.OnClickListener {
    EmptyRetryClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    final MessageFragment fragment;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v); // 监听按钮点击事件
        fragment.fetchMessages(1, fragment.currentType);
    }
}

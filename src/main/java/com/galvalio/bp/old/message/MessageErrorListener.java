package com.galvalio.bp.old.message;

import com.galvalio.bp.base.network.error.ToastErrorListener;

class MessageErrorListener extends ToastErrorListener
{
     MessageErrorListener(MessageFragment fragment)
     {
         this.fragment = fragment;
     }

     final MessageFragment fragment;

     @Override
     protected void onAfterError() {
        super.onAfterError();
        fragment.setContentShown(true);
        if (fragment.emptyFrame != null){
            fragment.listFrame.refreshComplete();
            fragment.emptyFrame.refreshComplete();
        } else if (fragment.listFrame != null) {
            fragment.listFrame.refreshComplete();
        }
    }
 }

package com.galvalio.bp.old.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.old.message.MessageListResponse.MessageItem;

import java.util.ArrayList;

class MessageAdapter extends BaseAdapter {
    private ArrayList<MessageItem> items;
    private Context context;
    private String messageType;

    public MessageAdapter(Context context, ArrayList<MessageItem> items, String messageType) {
        this.items = items;
        this.context = context;
        this.messageType = messageType;
    }

    public void updateData(ArrayList<MessageItem> items, String messageType) {
        this.items = items;
        this.messageType = messageType;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mess, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        MessageItem item = items.get(position);

        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        if (item.status != null && item.status.equals(AppConstants.STATUS_UNREAD)) {
            holder.redPointView.setVisibility(View.VISIBLE);
            holder.snippetView.setTextColor(context.getResources().getColor(R.color.font_color_66));
        } else {
            holder.redPointView.setVisibility(View.INVISIBLE);
            holder.snippetView.setTextColor(context.getResources().getColor(R.color.font_color_99));

        }
        holder.timeView.setText(item.time);
        if (!TextUtils.isEmpty(messageType) && messageType.equals(MessageFragment.TYPE_NOTICE)) {
            holder.snippetView.setText(item.title);
            holder.senderView.setText(item.sender);
        } else {
            holder.snippetView.setText(item.content);
            holder.senderView.setText(item.sender);
        }
        if (TextUtils.isEmpty(item.tag)) {
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(item.tag);
        }
        return convertView;
    }

    public static class ViewHolder {
        /**
         * 消息摘要
         */
        private TextView snippetView;
        /**
         * 消息时间
         */
        private TextView timeView;
        /**
         * 消息来源
         */
        private TextView senderView;
        /**
         * 消息提示红点
         */
        private ImageView redPointView;
        /**
         * 消息来源标签
         */
        private TextView tagView;
        /**
         * 分割线
         */
        private ImageView lineView;

        public ViewHolder(View view) {
            this.snippetView = (TextView) view.findViewById(R.id.tv_message_snippet);
            this.timeView = (TextView) view.findViewById(R.id.tv_message_time);
            this.senderView = (TextView) view.findViewById(R.id.tv_message_sender);
            this.redPointView = (ImageView) view.findViewById(R.id.img_message_red_point);
            this.tagView = (TextView) view.findViewById(R.id.tv_message_tag);
            this.lineView = (ImageView) view.findViewById(R.id.line2);
        }

    }
}

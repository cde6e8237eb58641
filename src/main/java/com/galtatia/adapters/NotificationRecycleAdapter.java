package com.galtatia.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.databinding.ListitemNotificationBinding;
import com.galtatia.models.box8Notification.Box8Notification;

import java.util.List;

/**
 * Shows the stored push notifications: title, message and, when the push carried one, its coupon
 * code, which a tap copies to the clipboard.
 */
public class NotificationRecycleAdapter extends RecyclerView.Adapter<NotificationRecycleAdapter.ViewHolder> {

    private final List<Box8Notification> notifications;

    public NotificationRecycleAdapter(List<Box8Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListitemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Box8Notification notification = notifications.get(position);
        holder.binding.textTitle.setText(notification.getTitle());
        holder.binding.textType.setText(notification.getMessage());
        String code = notification.getCouponcode();
        if (code != null && !code.isEmpty()) {
            holder.binding.layoutCode.setVisibility(View.VISIBLE);
            holder.binding.textCode.setText(code);
            holder.binding.layoutCode.setOnClickListener(v -> {
                Context context = v.getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
                Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
            });
        } else {
            holder.binding.layoutCode.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListitemNotificationBinding binding;

        ViewHolder(ListitemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

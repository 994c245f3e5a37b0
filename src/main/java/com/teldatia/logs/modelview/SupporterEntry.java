/*
 * A list entry that shows one linked supporter with an avatar, a name and an underlined unshare
 * button. findViews must run first to capture the three views. bind then fills them and wires the
 * button so that a confirmation dialog appears before the supporter's id is passed to the listener
 * given at construction.
 */
package com.teldatia.logs.modelview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.jsonmapped.LinkedSupporter;

public class SupporterEntry implements Entry {

    /**
     * Callback that receives the id of the supporter the user confirmed to stop sharing with.
     */
    public interface OnUnshareListener {
        void unshareWith(int supporterId);
    }

    private OnUnshareListener mOnUnsharedListener;
    private ImageView avatarView;
    private TextView nameView;
    private Button unshareButton;
    private Context mContext;
    private LinkedSupporter mSupporter;

    public SupporterEntry(Context context, LinkedSupporter supporter,
                          OnUnshareListener onUnsharedListener) {
        mContext = context;
        mSupporter = supporter;
        mOnUnsharedListener = onUnsharedListener;
    }

    @Override
    public int getLayout() {
        return R.layout.entry_shared_supporter;
    }

    @Override
    public void bind() {
        // Looks the avatar up by a resource name built from the supporter's avatar id, so id 3
        // looks for drawable avatar_no_bg_3. getIdentifier returns 0 when no such resource exists.
        int resId = mContext.getResources()
                .getIdentifier("drawable/avatar_no_bg_"
                        + Integer.valueOf(mSupporter.supporterAvatarId).toString(),
                        null, mContext.getPackageName());
        // An avatar id with no matching drawable falls back to avatar_no_bg_14.
        if (resId == 0) {
            resId = R.drawable.avatar_no_bg_14;
        }
        avatarView.setImageResource(resId);
        nameView.setText(mSupporter.name);
        // ORs in the underline flag so the button keeps its other paint flags.
        unshareButton.setPaintFlags(unshareButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        unshareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button reaches the listener. Cancel just dismisses the dialog
                // and leaves sharing unchanged.
                new AlertDialog.Builder(mContext).setTitle(R.string.are_you_sure)
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(R.string.yes_unshare,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mOnUnsharedListener.unshareWith(
                                                mSupporter.supporterId);
                                    }
                                }).show();
            }
        });
    }

    @Override
    public void findViews(View localltRoot) {
        avatarView = (ImageView) localltRoot.findViewById(R.id.avatar);
        nameView = (TextView) localltRoot.findViewById(R.id.name);
        unshareButton = (Button) localltRoot.findViewById(R.id.unshare_button);
    }

    @Override
    public Type getType() {
        return Type.SUPPORTER;
    }
}

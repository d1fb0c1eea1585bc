/*
 * Shows a dialog whose main picture, chosen by the device language, doubles as a share button,
 * alongside finish and continue actions. The host registers an OnClickListener and then calls
 * show; onViewCreated loads the picture with Glide and wires the three clicks. Share and finish
 * each call the listener and then dismiss, while continue dismisses with no callback. An isShowing
 * flag, raised in show and onResume and cleared in onDismiss, tells callers whether the dialog is
 * currently up.
 */
package best.hh.musicplayerapp.ad;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import best.hh.musicplayerapp.R;

import com.bumptech.glide.Glide;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class BackDialogSharing extends DialogFragment {
    private ImageView sharingImageView;
    private TextView finishView;
    private OnClickListener onClickListener;

    /**
     * Read through getIsShowing.
     */
    private final AtomicBoolean isShowing = new AtomicBoolean(false);

    public static BackDialogSharing newInstance() {
        return new BackDialogSharing();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        // Set ahead of super.show, so the flag is true even before the transaction has run.
        isShowing.set(true);
        super.show(manager, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment restored after recreation, which resumes without a call to show.
        isShowing.set(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared for every way the dialog closes, including a back-key cancel.
        isShowing.set(false);
    }

    public boolean getIsShowing() {
        return isShowing.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_back_sharing, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when not attached, leaving the window untouched.
        if (getContext() == null) {
            return;
        }
        // Outside taps do nothing; only the buttons or a cancel close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims the content behind to 60 percent.
        windowParams.dimAmount = 0.6f;

        window.setAttributes(windowParams);
        // A transparent window background lets only the inflated layout's own shape show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onShare();
        void onFinish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharingImageView = view.findViewById(R.id.sharingImageView);
        // getLanguage gives only the language code, so "zh" matches both simplified and
        // traditional Chinese locales, and a language such as "fr" falls through to the last
        // branch.
        String language = Locale.getDefault().getLanguage();
        if ("ja".equals(language)) {
            Glide.with(view.getContext()).load(R.drawable.bg_sharing_ja).into(sharingImageView);
        } else if ("zh".equals(language)) {
            Glide.with(view.getContext()).load(R.drawable.bg_sharing_zh).into(sharingImageView);
        } else if ("ko".equals(language)) {
            Glide.with(view.getContext()).load(R.drawable.bg_sharing_ko).into(sharingImageView);
        } else {
            // Default picture for every language other than the three checked above.
            Glide.with(view.getContext()).load(R.drawable.bg_sharing_us).into(sharingImageView);
        }

        sharingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onShare runs first, then the dialog closes; with no listener the tap still
                // dismisses.
                if (onClickListener != null) {
                    onClickListener.onShare();
                }
                dismiss();
            }
        });

        finishView = view.findViewById(R.id.tv_finish);
        // Same order for finish: callback first, then dismiss.
        finishView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onFinish();
            }
            dismiss();
        });

        TextView tvContinue = view.findViewById(R.id.tv_continue);
        // Continue only closes the dialog and tells the listener nothing.
        tvContinue.setOnClickListener(v -> dismiss());
    }

}

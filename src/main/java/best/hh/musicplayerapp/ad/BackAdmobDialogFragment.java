/*
 * Shows a dialog that carries a native ad, when one was supplied, together with a finish action
 * and a cancel action. The host sets the ad and a listener, then calls show; onViewCreated binds
 * the ad or, with no ad, shows an empty-state text instead. The isShowing flag is raised in show
 * and onResume and cleared in onDismiss, so getIsShowing tells callers whether the dialog is up.
 * Finish reports to the listener before dismissing; cancel only dismisses.
 */
package best.hh.musicplayerapp.ad;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import best.hh.musicplayerapp.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackAdmobDialogFragment extends DialogFragment {

    private NativeMediumView adView;
    private TextView tvCancel, finishView, emptyTextView;
    private OnClickListener clickListener;
    private UnifiedNativeAd nativeAd = null;

    /**
     * Starts false for a new instance, so a recreated fragment reads false until onResume runs.
     */
    private final AtomicBoolean isShowing = new AtomicBoolean(false);

    public static BackAdmobDialogFragment newInstance() {
        return new BackAdmobDialogFragment();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        // Raised before super.show, so getIsShowing already reads true while the fragment
        // transaction is still pending.
        isShowing.set(true);
        super.show(manager, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raised again here because a fragment restored by the system reaches onResume without
        // show being called.
        isShowing.set(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal: the finish button, the cancel button or a back-key cancel.
        isShowing.set(false);
    }

    public boolean getIsShowing() {
        return isShowing.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_back_admob, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not attached yet, so the window settings below are skipped.
        if (getContext() == null) {
            return;
        }
        // Only taps outside are blocked; the dialog's general cancelable setting is left as it is.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Darkens whatever lies behind the dialog to 60 percent.
        windowParams.dimAmount = 0.6f;

        window.setAttributes(windowParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Read only in onViewCreated, so this must be called before the view is created; a later call
     * is not shown until the view is built again.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public interface OnClickListener {
        void onClickFinish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adView = view.findViewById(R.id.nativeView);
        finishView = view.findViewById(R.id.tv_finish);
        emptyTextView = view.findViewById(R.id.emptyTextView);
        tvCancel = view.findViewById(R.id.tv_cancel);

        // With no ad, adView is left unbound and the empty text takes its place.
        if (nativeAd != null) {
            adView.setNativeAd(nativeAd);
            emptyTextView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
        }

        // The listener is optional; dismiss runs whether or not one is set.
        finishView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickFinish();
            }
            dismiss();
        });

        // Cancel closes the dialog without any callback.
        tvCancel.setOnClickListener(v -> dismiss());
    }
}

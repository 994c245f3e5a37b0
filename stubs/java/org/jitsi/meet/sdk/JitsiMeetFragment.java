/*
 * Stand-in for jitsi-meet-sdk (not served by the registries here): a fragment whose view is a
 * JitsiMeetView.
 */
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Builds its JitsiMeetView lazily once attached; onDestroyView drops it, so later requests build a
 * new one.
 */
public class JitsiMeetFragment extends Fragment {
    private JitsiMeetView view;

    public JitsiMeetFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return getJitsiView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    public JitsiMeetView getJitsiView() {
        if (view == null && getContext() != null) {
            view = new JitsiMeetView(getContext());
        }
        return view;
    }
}

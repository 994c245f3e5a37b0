/*
 * Screen shown when the planner has no activities; its one button asks the hosting listener to
 * open the add-activity dialog.
 */
package com.teldatia.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.databinding.FragmentEnjoyableStartBinding;

public class EnjoyableStartFragment extends Fragment {

  private EnjoyableEventListener mEventListener;
  @Nullable
  private FragmentEnjoyableStartBinding binding;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The listener is set only when the host implements the interface; otherwise button clicks do
    // nothing.
    if (context instanceof EnjoyableEventListener) {
      mEventListener = (EnjoyableEventListener) context;
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentEnjoyableStartBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // binding was set in onCreateView, which runs before this, so it is non-null here.
    binding.button2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mEventListener != null) {
          mEventListener.planNewActivity();
        }
      }
    });
  }

}

/*
 * Asks the user in a full-screen dialog how likely they are to recommend the app, and posts the
 * answer. Choosing a value in the segmented group reveals the reason field and done button and
 * records the checked button id. Done hides the keyboard and sends the trigger tag, the score text
 * and the reason. Success thanks the user and dismisses; failure offers a retry that resends the
 * current values. setNpsTriggerTag must be called before sending, or "?" is sent as the trigger
 * tag.
 */
package com.teldatia;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.KeyboardUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class NpsDialogFragment extends DialogFragment implements SAHTTPDelegate<EmptyResponse> {
  private Toolbar mToolbar;
  private TextView mQuestion;
  private SegmentedGroup mLikelyValue;
  /**
   * Id of the checked button, set by the group's listener; RadioGroup reports -1 when the
   * selection is cleared, which getSelectedLikelyValue maps to a null score.
   */
  private int checkedValueId;
  private TextView mReasonQuestion;
  private EditText mReasonResponse;
  private View mThrobber;
  private Button mDoneButton;
  private String npsTriggerTag = "?";

  private Application mApp;

  /**
   * Resolves the Application from the fragment's context on first use and caches it.
   */
  private Application getApp() {
    if (mApp == null) {
      mApp = ContextUtil.getApp(getContext());
    }
    return mApp;
  }

  private String getReason() {
    return mReasonResponse.getText().toString();
  }

  /**
   * The score sent is the checked button's label text, so the layout's button labels define the
   * values the server receives.
   */
  private String getSelectedLikelyValue() {
    if (checkedValueId < 0) {
      return null;
    }
    RadioButton btn = mLikelyValue.findViewById(checkedValueId);
    return (String) btn.getText();
  }

  /**
   * Reads the selection and reason at send time, so a retry sends whatever is selected and typed
   * at that moment. Tag 0 is not checked in requestSuccess.
   */
  private void saveResponse() {
    ObjectNode requestObject = SAMapper.objectMapperInstance().createObjectNode();
    requestObject.put("trigger_tag", npsTriggerTag);
    requestObject.put("nps_score", getSelectedLikelyValue());
    requestObject.put("reason_text", getReason());
    mThrobber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>(
            "save_nps_answers",
            requestObject,
            this,
            0,
            EmptyResponse.class,
            getApp());
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // ADJUST_RESIZE shrinks the dialog window when the soft keyboard opens, so the reason field
    // stays reachable above it.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialog_nps, container, false);

    mToolbar = v.findViewById(R.id.toolbar);
    mToolbar.setTitle(R.string.quick_question);

    mQuestion = v.findViewById(R.id.question);
    mQuestion.setText(getString(R.string.how_likely_recommend));

    mLikelyValue = v.findViewById(R.id.likely_value);
    // The listener uses views that are assigned below; they must be set before any selection
    // change happens.
    mLikelyValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        mReasonQuestion.setVisibility(View.VISIBLE);
        mReasonResponse.setVisibility(View.VISIBLE);
        mDoneButton.setVisibility(View.VISIBLE);
        checkedValueId = checkedId;
      }
    });

    mReasonQuestion = v.findViewById(R.id.reason_question);
    mReasonResponse = v.findViewById(R.id.reason_response);
    mDoneButton = v.findViewById(R.id.done_button);
    mDoneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        KeyboardUtil.hideKeyboard(getContext(), mReasonResponse);
        saveResponse();
      }
    });

    mThrobber = v.findViewById(R.id.throbber_layout);

    return v;
  }

  /**
   * Hides the throbber and shows the shared failure dialog, whose retry calls saveResponse again.
   */
  @Override
  public void requestFailed(SAHTTPDelegate.FailureType failureType, String url, int statusCode, HashMap<String, Object> failureObject) {
    mThrobber.setVisibility(View.GONE);
    FailureRetryHandler retryHandler = new FailureRetryHandler() {
      @Override
      public void retry() {
        saveResponse();
      }
    };

    GenericNetworkFailureDialog.createDialog(getContext(), retryHandler).show();
  }

  public void setNpsTriggerTag(String tag) {
    this.npsTriggerTag = tag;
  }

  /**
   * Any success closes the dialog after a short thank-you toast; the response body is ignored.
   */
  @Override
  public void requestSuccess(EmptyResponse obj, int tag) {
    mThrobber.setVisibility(View.GONE);
    Toast.makeText(getContext(), R.string.thank_you_, Toast.LENGTH_SHORT).show();
    dismiss();
  }
}

/*
 * Shows a user's reasons to recover and lets them edit and save them through three server
 * endpoints. onCreate shows an empty ReasonsToRecoveryFragment at once, then starts two requests:
 * one loads the domain options that the edit dialog needs, the other loads the saved reasons and
 * the share flag and swaps in a fragment built from them. The fragment calls editReasons, which
 * opens EditReasonsDialogFragment only once domains have arrived. saveReasons posts the picked
 * reasons and, on success, swaps in a fragment built from the saved list.
 */
package com.teldatia.reasonsToRecover;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.reasonsToRecover.DefaultReasonDomainsResponse;
import com.teldatia.jsonmapped.reasonsToRecover.ReasonToRecover;
import com.teldatia.jsonmapped.reasonsToRecover.ReasonsToRecoverResponse;
import com.teldatia.jsonmapped.review7.DomainOption;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ReasonsToRecoverActivity extends RRNoDrawActivity implements ReasonsEventListener
{
	private ActivityFragmentWithNavAndToolbarBinding binding;
	/**
	 * Reasons from the last successful fetch, handed to the edit dialog; saveReasons does not
	 * change it.
	 */
	private ArrayList<ReasonToRecover> mReasons;
	/**
	 * Null until fetchDomains succeeds; editReasons only opens the dialog once this holds at least
	 * one option.
	 */
	private ArrayList<DomainOption> mDomainOptions;
	/**
	 * Kept from the fetch so saveReasons can rebuild the fragment with the same share flag.
	 */
	private boolean mShareReasonsToRecoverWithTeam;

	private void fetchDomains()
	{
		// Loads domain options quietly: no throbber is shown, and success only stores them,
		// leaving the screen unchanged.
		new SAHTTPRequest<DefaultReasonDomainsResponse>("recovery_path/default_reasons_to_recover_domains", null, new SAHTTPDelegate<DefaultReasonDomainsResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String msg, int statusCode, HashMap<String, Object> userInfo)
			{
				// Retry starts a fresh request through the same method, so a failure can be
				// retried as often as the user chooses.
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry()
					{
						fetchDomains();
					}
				});
			}

			@Override
			public void requestSuccess(DefaultReasonDomainsResponse response, int statusCode)
			{
				mDomainOptions = response.domains;
			}
		}, 0, DefaultReasonDomainsResponse.class, app);
	}

	private void fetchReasonsToRecover()
	{
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		new SAHTTPRequest<ReasonsToRecoverResponse>("recovery_path/get_reasons_to_stay_in_recovery", null, new SAHTTPDelegate<ReasonsToRecoverResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String msg, int statusCode, HashMap<String, Object> userInfo)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry()
					{
						fetchReasonsToRecover();
					}
				});
			}

			@Override
			public void requestSuccess(ReasonsToRecoverResponse response, int statusCode)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				mReasons = response.reasonsToRecover;
				mShareReasonsToRecoverWithTeam = response.shareReasonsToRecoverWithTeam;
				// The fields are stored before this check, so the data is kept even when the
				// fragment swap is skipped.
				if (isBadStateForFragmentTransaction()) {
					return;
				}
				showFragment(mReasons, response.shareReasonsToRecoverWithTeam);
			}
		}, 0, ReasonsToRecoverResponse.class, app);
	}

	/**
	 * Builds a new fragment on each call and replaces whatever is in fragment_container; the
	 * fragment reads the list and flag from its arguments in its own onCreate.
	 */
	private void showFragment(ArrayList<ReasonToRecover> reasonsToRecover, boolean shareReasonsToRecoverWithTeam)
	{
		Fragment fragment = new ReasonsToRecoveryFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList(ReasonsToRecoveryFragment.REASONS_ARG, reasonsToRecover);
		bundle.putBoolean(ReasonsToRecoveryFragment.SHARE_WITH_TEAM_ARG, shareReasonsToRecoverWithTeam);
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
	}

	@Override
	public void editReasons()
	{
		// Domains come from a separate request; if it failed or has not returned yet, a failure
		// dialog with no retry handler is shown instead.
		if (mDomainOptions == null || mDomainOptions.isEmpty()) {
			GenericNetworkFailureDialog.createDialog(this, null).show();
			return;
		}
		EditReasonsDialogFragment dialog = new EditReasonsDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("reasons", mReasons);
		bundle.putParcelableArrayList("domains", mDomainOptions);
		dialog.setArguments(bundle);
		dialog.show(getSupportFragmentManager().beginTransaction(), "edit");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.reasons_to_recover));
		// An empty list makes the fragment show its intro text and Setup button until
		// fetchReasonsToRecover replaces it.
		showFragment(new ArrayList<ReasonToRecover>(), true);
		fetchDomains();
		fetchReasonsToRecover();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Saves an empty bundle so no fragment state is restored
		super.onSaveInstanceState(new Bundle());
	}

	@Override
	public void saveReasons(final ArrayList<ReasonToRecover> reasons)
	{
		// The body is an object whose picked_domains key holds the reasons serialized by Jackson;
		// valueToTree on a list yields an ArrayNode, hence the cast.
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode object = mapper.createObjectNode();
		object.put("picked_domains", (ArrayNode) mapper.valueToTree(reasons));
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		new SAHTTPRequest<EmptyResponse>("recovery_path/set_reasons_to_stay_in_recovery", object, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String msg, int statusCode, HashMap<String, Object> userInfo)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
				{
					@Override
					public void retry()
					{
						// Retry resends the same list, which the callback captures as a final
						// parameter.
						saveReasons(reasons);
					}
				});
			}

			@Override
			public void requestSuccess(EmptyResponse response, int statusCode)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				if (isBadStateForFragmentTransaction()) {
					return;
				}
				// The fragment is rebuilt from the list just sent rather than refetched from the
				// server.
				showFragment(reasons, mShareReasonsToRecoverWithTeam);
			}
		}, 0, EmptyResponse.class, app);
	}
}

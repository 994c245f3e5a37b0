/*
 * Fetches a support triage tree from the server and lets the user walk it one fragment at a time.
 * fetchTree shows the throbber and sends the request. A failure hides the throbber and offers a
 * retry dialog. A success adds the top fragment holding the root node. Fragments then call back
 * through the SupportTriageEventListener methods: switchToFragmentWithNode picks a list, info or
 * ticket fragment from the node's shape, popFragment goes back one step and supportFinished
 * returns RESULT_OK. On two flavors a bare leaf opens a knowledge-base search activity instead,
 * and its submit result leads to the ticket fragment through onActivityResult.
 */
package com.teldatia.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SearchKnowledgeBase;
import com.teldatia.databinding.ActivitySupportTriageBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SupportTriageTreeNode;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nullable;

import org.codehaus.jackson.node.ObjectNode;

public class SupportTriageActivity extends RRNoDrawActivity implements SupportTriageEventListener {
    private ActivitySupportTriageBinding binding;
    private SupportTriageTopFragment mTopFragment;
    /**
     * Ties startActivityForResult in switchToFragmentWithNode to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_KNOWLEDGE_BASE = 3844;

    private void fetchTree() {
        // requestFailed hides the throbber, and requestSuccess hides it once the state check
        // passes.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("app_type","android");
        // This is true only for the TeldaTia flavor when the default locale's country is
        // exactly "US". Every other flavor or country sends false.
        params.put("exclude_find_clinician", (FlavorHelper.isTeldaTia() && Locale.getDefault().getCountry().equals("US")));
        // The response is mapped into a SupportTriageTreeNode before it reaches requestSuccess.
        new SAHTTPRequest<SupportTriageTreeNode>("get_support_triage_tree", params, new SAHTTPDelegate<SupportTriageTreeNode>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> meta) {
                binding.throbber.throbber.setVisibility(View.GONE);

                // Retrying just calls fetchTree again, which shows the throbber and sends a fresh
                // request; the number of retries is not limited here.
                FailureRetryHandler frh = new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchTree();
                    }
                };
                GenericNetworkFailureDialog.createDialog(SupportTriageActivity.this, frh).show();
            }

            @Override
            public void requestSuccess(SupportTriageTreeNode mappedObject, int responseCode) {
                // The base-class check guards the commit below, because committing a transaction
                // after the activity state is saved throws IllegalStateException.
                if (isBadStateForFragmentTransaction()) {
                    return;
                }
                binding.throbber.throbber.setVisibility(View.GONE);

                mTopFragment = new SupportTriageTopFragment();
                Bundle args = new Bundle();
                args.putParcelable("tree_node_arg", mappedObject);
                mTopFragment.setArguments(args);
                // The top fragment is added without addToBackStack, so it is the base of the stack
                // and popFragment cannot remove it.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mTopFragment).commit();

            }
        }, 1, SupportTriageTreeNode.class, app);
    }

    private void switchToFragment(Fragment frag) {
        if (isBadStateForFragmentTransaction()) {
            return;
        }
        // The four animations are enter, exit, pop-enter and pop-exit, so going forward slides
        // left and popping slides back right; addToBackStack is what lets popFragment undo each
        // step.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_container, frag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes go only to the superclass.
        if (requestCode != REQUEST_CODE_KNOWLEDGE_BASE) {
            return;
        }
        // Any other result from the knowledge-base screen leaves the current fragment in place.
        if (resultCode == SearchKnowledgeBase.SUBMIT_TICKET_RESULT_CODE) {
            // Passing null selects the ticket fragment, which then gets a null node argument.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Short delay before opening the ticket screen
                    switchToFragmentWithNode(null);
                }
            }, 150);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportTriageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");
        // The window resizes when the keyboard opens, so fragment inputs stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // After recreation the fragment manager restores the container's fragment, so the tree is
        // fetched only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            fetchTree();
        }
    }

    @Override
    public void popFragment() {
        if (isBadStateForFragmentTransaction()) {
            return;
        }
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setThrobberVisibility(int visibility) {
        binding.throbber.throbber.setVisibility(visibility);
    }

    @Override
    public void supportFinished() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void switchToFragmentWithNode(@Nullable SupportTriageTreeNode node) {
        // The checks run in order, so a node with both children and a resourceUrl gets the list
        // fragment, and a node whose children list is empty falls through to the resourceUrl test.
        Fragment frag = null;
        if (node == null) {
            frag = new SupportTriageTicketFragment();
        } else if (node.children != null && !node.children.isEmpty()) {
            // List view
            frag = new SupportTriageListFragment();
        } else if (node.resourceUrl != null) {
            // Info view
            frag = new SupportTriageInfoFragment();
        } else {
            // On these flavors a leaf with no resourceUrl goes to the knowledge-base search and
            // returns before any fragment is built; the leaf node itself is not passed on.
            if (FlavorHelper.isNourishlyVariantGeneric() || FlavorHelper.isTeldaTia()) {
                Intent kbIntent = new Intent(this, SearchKnowledgeBase.class);
                startActivityForResult(kbIntent, REQUEST_CODE_KNOWLEDGE_BASE);
                return;
            } else {
                // Ticket view
                frag = new SupportTriageTicketFragment();
            }
        }
        // The node is stored under the same "tree_node_arg" key that fetchTree uses for the top
        // fragment.
        Bundle args = new Bundle();
        args.putParcelable("tree_node_arg", node);
        frag.setArguments(args);
        switchToFragment(frag);
    }
}

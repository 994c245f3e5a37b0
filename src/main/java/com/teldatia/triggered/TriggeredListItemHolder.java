package com.teldatia.triggered;

import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.ListItemTriggerBinding;
import com.teldatia.db.TriggeredLog;
import com.teldatia.util.DateHelper;

/**
 * One attached trigger log in a form's trigger list: its name, how long ago it was, and edit and
 * remove buttons. A holder is bound again each time the list is redrawn.
 */
public class TriggeredListItemHolder {

    public interface EditOrRemoveListener {
        void onEdit(TriggeredLog log);

        void onRemove(TriggeredLog log);
    }

    private final ListItemTriggerBinding binding;

    public TriggeredListItemHolder(View view) {
        binding = ListItemTriggerBinding.bind(view);
    }

    public View getView() {
        return binding.getRoot();
    }

    public void bind(final TriggeredLog log, final EditOrRemoveListener listener) {
        binding.triggerName.setText(log.hasTriggerName() ? log.triggerName() : getView().getContext().getString(R.string.trigger));
        binding.daysAgo.setText(DateHelper.prettyDaysWeeksYearsAgo(getView().getContext(), log.localtime()));
        binding.editButton.setOnClickListener(v -> listener.onEdit(log));
        binding.removeButton.setOnClickListener(v -> listener.onRemove(log));
    }
}

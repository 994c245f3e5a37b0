/*
 * Lets the user write a message or take one from a list of templates, then hands the trimmed text
 * to the host activity. A radio group switches between the editor, with its Next button, and the
 * template list. Tapping a template copies it into the editor and switches back to editing, so the
 * template can be changed before it is sent. The arguments bundle supplies the template strings
 * and an optional length cap, which is applied to the editor as an input filter. The result goes
 * out through WriteMessageEventListener, taken from the context in onAttach.
 */
package com.teldatia.appreciation;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAppreciationLetterWriteMessageBinding;

import java.util.ArrayList;

/**
 * Step 3: the message, written by the user or started from one of "message_templates" (a tapped
 * template fills the text to edit), at most "max_message_length" characters when that is set.
 */
public class AppreciationLetterWriteMessageFragment extends Fragment {
    public interface WriteMessageEventListener {
        void onMessageWritten(String message);
    }

    private WriteMessageEventListener mListener;
    /**
     * Set in onCreateView and read by every listener installed in onViewCreated.
     */
    private FragmentAppreciationLetterWriteMessageBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof WriteMessageEventListener) {
            mListener = (WriteMessageEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAppreciationLetterWriteMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty bundle, which means no templates and no length cap.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<String> found = args.getStringArrayList("message_templates");
        final ArrayList<String> templates = found == null ? new ArrayList<>() : found;
        // The default of 0, or any value below 1, means no cap; 280 would limit both typing and
        // pasting to 280 characters.
        int maxLength = args.getInt("max_message_length", 0);
        if (maxLength > 0) {
            binding.editMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        binding.writeOwnButton.setText(R.string.write_your_own);
        binding.templateButton.setText(R.string.use_a_template);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Anonymous adapter whose rows are the platform's one-line text item, one template per
        // row.
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(templates.get(position));
                // The position is read from the holder at click time, so it names the row's
                // current place in the list rather than the place it had when bound.
                holder.itemView.setOnClickListener(v -> {
                    binding.editMessage.setText(templates.get(holder.getAdapterPosition()));
                    // Checking the write-own button fires the group listener below, which hides
                    // the list and shows the editor holding the copied text.
                    binding.writeOwnButton.setChecked(true);
                });
            }

            @Override
            public int getItemCount() {
                return templates.size();
            }
        });

        // Template mode shows only the list; write-own mode shows the editor and Next.
        binding.writeOrTemplateGroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean template = checkedId == R.id.template_button;
            binding.recyclerView.setVisibility(template ? View.VISIBLE : View.GONE);
            binding.editMessage.setVisibility(template ? View.GONE : View.VISIBLE);
            binding.doneButton.setVisibility(template ? View.GONE : View.VISIBLE);
        });
        // This runs after the listener is set, so the listener fires and the screen opens in
        // write-own mode.
        binding.writeOwnButton.setChecked(true);

        binding.doneButton.setText(R.string.next);
        binding.doneButton.setOnClickListener(v -> {
            // Whitespace-only input trims to empty, and an empty message makes Next do nothing.
            String message = binding.editMessage.getText().toString().trim();
            if (!message.isEmpty()) {
                mListener.onMessageWritten(message);
            }
        });
    }
}

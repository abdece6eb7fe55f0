/*
 * Binds each quiz question: its title, an optional image and audio clip, and a nested answer list
 * whose footer holds the index label and previous and next controls. Tapping an answer marks it
 * through AnswerAdapter.select and saves the choice on the question item. A second later it tells
 * the QuestionListener and records the answer's next value in nextAnswers, keyed by question
 * position. Positions whose next control was revealed go into visiblePositions so a rebind shows
 * it again. clearState empties both, and prev and next taps pass the current position to the
 * listener.
 */
package client.app.feature.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lib.android.common.Logger;
import platform.shared.core.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.Nullable;

public class QuestionAdapter extends BaseQuickAdapter<QuestionResponse.ListDTO, BaseViewHolder> {

    /**
     * Maps a question's layout position to the chosen answer's next value. It is filled one second
     * after an answer tap, and a later tap on the same question overwrites the entry.
     */
    private Map<Integer, String> nextAnswers;
    private QuestionListener listener;
    private boolean showIndex = true;
    /**
     * Gains an entry each time a non-last question gets a next value that isLetter rejects, with
     * no duplicate check, so a position can appear more than once.
     */
    private List<Integer> visiblePositions;//可跳转的题目

    public QuestionAdapter(@Nullable List<QuestionResponse.ListDTO> data, QuestionListener listener) {
        super(R.layout.vfl_baaiv, data);
        this.listener = listener;
        visiblePositions = new ArrayList<>();
        nextAnswers = new HashMap<>();

    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, final QuestionResponse.ListDTO item) {
        TextView tv = holder.getView(R.id.test_qust_item_title_tv);
        ImageView iv = holder.getView(R.id.test_qust_item_iv);
        AudioPlayerView vv = holder.getView(R.id.test_qust_item_vv);

        // TextUtils.isEmpty treats null as empty, so a missing image URL also hides the image
        // view.
        if (TextUtils.isEmpty(item.getQustImgUrl())) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.getQustImgUrl())
                    .into(iv);
        }

        if (!TextUtils.isEmpty(item.getQustAudioUrl())) {
            vv.setVisibility(View.VISIBLE);
            vv.setData(item.getQustAudioUrl());
        } else {
            vv.setVisibility(View.GONE);
        }


        final RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        // The nested answer list never scrolls on its own and redraws item changes without the
        // default cross-fade.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A new AnswerAdapter is built on every bind and given the question's saved local choice,
        // so a rebound page starts from the earlier selection.
        answerAdapter = new AnswerAdapter(item.getAnswer(), item.getLocalChoose());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(answerAdapter);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated with no parent and added to this bind's answer adapter, so each
        // bind creates its own footer views and click listeners.
        View test_qust_bottom = inflater.inflate(R.layout.vfl_baang, null);
        final TextView tv_test_qust_next = test_qust_bottom.findViewById(R.id.test_qust_next_tv);
        final TextView tv_test_qust_arrow = test_qust_bottom.findViewById(R.id.test_qust_arrow_tv);
        final TextView tv_test_qust_num = test_qust_bottom.findViewById(R.id.test_qust_num_tv);

        if (showIndex) {
            tv_test_qust_num.setVisibility(View.VISIBLE);
        } else {
            tv_test_qust_num.setVisibility(View.INVISIBLE);
        }

        // This loop only turns the next control visible and never hides it. Outside
        // visiblePositions it keeps whatever state the footer layout declares.
        for (int i = 0; i < visiblePositions.size(); i++) {
            if (visiblePositions.get(i) == holder.getLayoutPosition()) {
                tv_test_qust_next.setVisibility(View.VISIBLE);
            }
        }

        // The first question gets no previous control; INVISIBLE keeps its space in the footer
        // row.
        if (holder.getLayoutPosition() != 0) {
            tv_test_qust_arrow.setVisibility(View.VISIBLE);
        } else {
            tv_test_qust_arrow.setVisibility(View.INVISIBLE);
        }

        final int positon = holder.getAdapterPosition();
        // For the third of ten questions, the resource string is formatted with 3 and 10, and "3"
        // and the black color go to SpanUtils.highlight.
        tv_test_qust_num.setText(SpanUtils.highlight(String.format(StringUtils._toString(R.string.test_quest_index, getContext().getResources()), holder.getLayoutPosition() + 1, getData().size()),
                String.valueOf(holder.getLayoutPosition() + 1),
                getContext().getResources().getColor(R.color.common_black)));

        tv_test_qust_next.setOnClickListener(v -> onNextClick(holder, v));

        tv_test_qust_arrow.setOnClickListener(v -> onPrevClick(holder, v));


        answerAdapter.addFooterView(test_qust_bottom);

        tv.setText(item.getQustTitle());

        // Answer taps update the selection at once and defer the rest by 1000 ms. The deferred
        // code reads holder.getLayoutPosition() again when it runs, not when the tap happened.
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Logger.d(String.format("当前页面%d,选择答案%d", holder.getLayoutPosition(), position));

                ((AnswerAdapter) adapter).select(position);
                // Writing the choice back to the item lets a later convert hand it to the new
                // AnswerAdapter.
                getData().get(holder.getLayoutPosition()).setLocalChoose(position);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAnswerSelected(holder.getLayoutPosition(), item.getAnswer().get(position));
                        nextAnswers.put(holder.getLayoutPosition(), item.getAnswer().get(position).getAnsNext());

                        //处于最后一题，不可跳转到后面的页面
                        if (holder.getLayoutPosition() + 1 == getData().size()) {
                            // On the last question, where position + 1 equals the data size (for
                            // example 9 + 1 == 10), the next control stays invisible and the
                            // position is not recorded.
                            tv_test_qust_next.setVisibility(View.INVISIBLE);
                            return;
                        }

                        // If StringUtils.isLetter accepts the answer's next value, the next
                        // control is hidden too. That value has already been put in nextAnswers
                        // above.
                        if (StringUtils.isLetter(item.getAnswer().get(position).getAnsNext())) {
                            tv_test_qust_next.setVisibility(View.INVISIBLE);
                            return;
                        }

                        //设置跳转按钮，显示下一题
                        tv_test_qust_next.setVisibility(View.VISIBLE);
                        // Recording the position lets a later convert of this page reveal the
                        // control again.
                        visiblePositions.add(holder.getLayoutPosition());
                    }
                }, 1000);
            }
        });
    }


    private AnswerAdapter answerAdapter;

    private void onNextClick(@NonNull final BaseViewHolder holder, View v) {
        listener.onNext(holder.getLayoutPosition());
    }

    private void onPrevClick(@NonNull final BaseViewHolder holder, View v) {
        listener.onPrev(holder.getLayoutPosition());
    }

    /**
     * Views already bound keep their current footer state until they are rebound.
     */
    public void clearState() {
        visiblePositions.clear();
        nextAnswers.clear();
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    /**
     * Returns the live map itself, so callers see entries added by later answer taps.
     */
    public Map<Integer, String> getNextAnswers() {
        return nextAnswers;
    }

    // The loops below have no effect.
    public void countTo95() {
        for (int i = 0; i < 95; i++) {}
    }

    public void countTo92() {
        for (int i = 0; i < 92; i++) {}
    }

    public void countTo80() {
        for (int i = 0; i < 80; i++) {}
    }

    /**
     * Every callback receives the question's layout position; onAnswerSelected also receives the
     * chosen answer object.
     */
    public interface QuestionListener {
        void onAnswerSelected(int currentPosition, QuestionResponse.ListDTO.AnswerDTO item);

        void onPrev(int currentPosition);

        void onNext(int currentPosition);
    }
}

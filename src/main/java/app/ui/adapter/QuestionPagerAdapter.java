/*
 * Pages through exam questions, choosing a single-choice or multiple-choice fragment for each by
 * its question type. Only the position is handed to the fragment. As a FragmentStatePagerAdapter
 * it removes off-screen fragments, and because saveState returns null no page state is kept with
 * the adapter.
 */
package app.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talrozo.medical.http.entity.RemoteQuestionListEntity;
import com.talrozo.medical.project.exam.fragment.QuestionMultipleChoiceFragment;
import com.talrozo.medical.project.exam.fragment.QuestionSingleChoiceFragment;

import app.exam.question.QuestionTypeNames;

import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    public List<RemoteQuestionListEntity.QuestionVO> questions;

    public QuestionPagerAdapter(@NonNull FragmentManager fm, List<RemoteQuestionListEntity.QuestionVO> questions) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Checks run in order: single types first, then multiple types, then composite types
        // decided by isSingleFlag. Any type matching none falls back to single choice. For
        // example, a composite question with isSingleFlag true gets the single-choice fragment.
        RemoteQuestionListEntity.QuestionVO question = questions.get(position);
        int type = question.getQuestionType();

        if (QuestionTypeNames.isSingleType(type)) {
            return QuestionSingleChoiceFragment.newInstance(position);
        }
        if (QuestionTypeNames.isMultiType(type)) {
            return QuestionMultipleChoiceFragment.newInstance(position);
        }
        if (QuestionTypeNames.isCompositeType(type)) {
            if (question.isSingleFlag()) return QuestionSingleChoiceFragment.newInstance(position);
            else return QuestionMultipleChoiceFragment.newInstance(position);
        }
        return QuestionSingleChoiceFragment.newInstance(position);
    }

    // 不保存页面状态
    @Override
    public Parcelable saveState() {
        // With a null state, nothing is handed back to restoreState when the pager is recreated,
        // so pages are rebuilt through getItem.
        return null;
    }
}

/*
 * Observer that rebuilds the onboarding pager's pages from the view state. Each title is paired
 * with the description at the same index, and both are formatted with the doctor's name. The
 * adapter's list is replaced before the adapter is told of the change, and the button label is
 * then set from the state. A null state leaves the pager and button unchanged.
 */
package app.intro.listeners;

import androidx.lifecycle.Observer;

import app.ui.intro.IntroPagerAdapter;

import com.talroren.patient.presentation.intro.OnBoardingFragment;
import com.raldavo.core.CoreExtensionsKt;

import app.ui.binding.OnboardingBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OnBoardingPagesObserver implements Observer {

    public final OnBoardingFragment fragment;

    public OnBoardingPagesObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OnBoardingViewState it = (OnBoardingViewState) obj;

        int defaultValue = OnBoardingFragment.defaultValue;
        if (it != null) {
            IntroPagerAdapter adapter = fragment.getAdapter();
            String doctorName = it.doctorName;
            List titles = it.pagesTitle;
            List descriptions = it.pagesDescription;

            Objects.requireNonNull(adapter);
            // A null doctor name or list throws here, before the adapter is cleared, so the old
            // pages survive that case.
            Intrinsics.checkNotNullParameter(doctorName, "doctorName");
            Intrinsics.checkNotNullParameter(titles, "titles");
            Intrinsics.checkNotNullParameter(descriptions, "descriptions");

            // Clearing first means the adapter ends up with only the new pages, so repeated
            // emissions don't stack duplicates.
            adapter.introPages.clear();

            List<IntroPagerAdapter.Item> pages = new ArrayList<>(titles.size());

            int index = 0;
            // Titles drive the loop. Descriptions need at least as many entries as titles, or
            // descriptions.get throws IndexOutOfBoundsException; extra descriptions are ignored.
            // For example, 3 titles and 4 descriptions give 3 pages.
            for (Object nextString : titles) {
                int indexe = index + 1;
                // Index overflow guard of the indexed loop
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                pages.add(
                        new IntroPagerAdapter.Item(
                                CoreExtensionsKt.formatWith((CharSequence) nextString, doctorName),
                                CoreExtensionsKt.formatWith((CharSequence) descriptions.get(index), doctorName)
                        )
                );
                index = indexe;
            }
            // The clear has already run, so if building a page throws midway, the adapter is left
            // empty rather than partly filled.
            adapter.introPages.addAll(pages);

            // Tell the pager that the pages changed; the pager and its dot indicator pick up the
            // new count.
            adapter.notifyDataSetChanged();

            ((OnboardingBinding) fragment.getBinding()).button.setText(it.actionButtonLabel);
        }
    }
}

/*
 * Abstract fragment component joining four fragment entry points, a dialog component and Hilt's
 * fragment interfaces; it has no members, so subclasses such as ShopBagHolder must supply what
 * these interfaces leave abstract, such as getHiltInternalFactoryFactory.
 */
package app.di2;

import com.zalvilix.purplle.fragment.EmptyFragmentInterface;
import com.zalvilix.purplle.fragment.BlushMyAccountEntryPoint;
import com.zalvilix.purplle.fragment.SearchEntryPoint;
import com.zalvilix.purplle.fragment.BSVideoFragment_GeneratedInjector;

import app.bankdetails.state.DialogComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements EmptyFragmentInterface,
        BlushMyAccountEntryPoint,
        SearchEntryPoint,
        BSVideoFragment_GeneratedInjector,
        DialogComponent,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {

}

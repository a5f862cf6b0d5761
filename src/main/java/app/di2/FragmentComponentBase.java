package app.di2;

import com.zalvilix.purplle.fragment.EmptyFragmentInterface;
import com.zalvilix.purplle.fragment.BlushMyAccountEntryPoint;
import com.zalvilix.purplle.fragment.SearchEntryPoint;

import fragmententry.EntryPoint;
import hiltlifecycle.HiltViewModelFactory;
import generated.GeneratedMarker;

/**
 * Has no members. ShopBagHolder supplies the required methods, including getBuilder, through this
 * base class.
 */
public abstract class FragmentComponentBase implements EmptyFragmentInterface,
        BlushMyAccountEntryPoint,
        SearchEntryPoint,
        EntryPoint,
        HiltViewModelFactory.FragmentEntryPoint,
        GeneratedMarker {

}

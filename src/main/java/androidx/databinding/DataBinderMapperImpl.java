package androidx.databinding;

/** The mapper that DataBindingUtil creates (the data-binding compiler writes it in an app): the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalvilix.purplle.DataBinderMapperImpl());
    }
}

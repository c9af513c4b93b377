package androidx.databinding;

/** What the data-binding compiler writes for this app: DataBindingUtil's mapper, holding the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new se.velvivio.DataBinderMapperImpl());
    }
}

// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates in each app (no artifact
// serves it): DataBindingUtil's mapper, which holds the app's se.velvivio.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new se.velvivio.DataBinderMapperImpl());
    }
}

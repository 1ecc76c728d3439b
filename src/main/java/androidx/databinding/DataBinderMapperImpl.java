package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper with those of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's own mapper is added; it supplies its libraries' mappers itself.
    addMapper(new vpn.heaven.racom.two.DataBinderMapperImpl());
  }
}

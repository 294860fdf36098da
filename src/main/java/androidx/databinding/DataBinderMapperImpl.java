/*
 * Adds the app module's mapper to the merged set, so lookups by layout id also reach that module's
 * bindings.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this exact name. It merges the app
 * module's mapper, which also pulls in its dependencies (the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.seldatec.supervpn.DataBinderMapperImpl());
  }
}

/*
 * Stand-in for the adapter library's data binding mapper (its data binding part is not served);
 * it binds no layouts.
 */
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}

/*
 * Hands each of Glide's setup hooks to one CommonGlideModule created with this object. Options and
 * component registration pass straight through, and whether manifest modules are parsed is that
 * module's choice. No module class is excluded. Request managers come from
 * GeneratedRequestManagerFactory, so every one Glide builds through it is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yz.baselib.base.CommonGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Generated code for the app's @GlideModule com.yz.baselib.base.CommonGlideModule (Glide finds this
 * class by name): it applies that module and makes Glide.with return GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once in the constructor. Every hook forwards to this same instance, so any state it
     * keeps lasts as long as this object.
     */
    private final CommonGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CommonGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module class is excluded from those Glide would otherwise apply.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call. It has no fields, so any two instances behave the same.
        return new GeneratedRequestManagerFactory();
    }
}

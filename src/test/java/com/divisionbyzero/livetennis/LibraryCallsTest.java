/*
 * Checks two library behaviours in isolation: the user-agent string built from the version
 * components that a container supplies, and the data-collection flag. That flag comes from a
 * stored preference first, then the application's manifest metadata, then a default of true.
 */
package com.divisionbyzero.livetennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import app.container.ComponentContainer;
import app.datacollection.DataCollectionSettings;
import app.useragent.Component;
import app.useragent.ComponentVersion;
import app.useragent.UserAgent;
import app.useragent.UserAgentRegistrar;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * Answers every setOf request with the given set, whatever type is asked for; the unchecked
     * cast holds only while the set's elements are what the caller expects.
     */
    public static ComponentContainer containerOf(Set<Component> components) {
        return new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> type) {
                return (Set<T>) components;
            }
        };
    }

    @Test
    public void userAgentJoinsTheContainersComponentVersions() {
        // LinkedHashSet keeps insertion order, so the joined value is predictable: each component
        // becomes name/version, separated by single spaces, and an empty set gives an empty value.
        Set<Component> components = new LinkedHashSet<>(Arrays.asList(new ComponentVersion("fire-core", "20.1"), new ComponentVersion("kotlin", "1.8")));
        assertEquals("fire-core/20.1 kotlin/1.8", ((UserAgent) UserAgentRegistrar.INSTANCE.create(containerOf(components))).value);
        assertEquals("", ((UserAgent) UserAgentRegistrar.INSTANCE.create(containerOf(Collections.emptySet()))).value);
    }

    @Test
    public void dataCollectionComesFromThePreferenceThenTheManifestThenTrue() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new DataCollectionSettings(context, "app", null).dataCollectionEnabled.get());

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // Robolectric's mutable package info lets the test add manifest metadata; it stays set for
        // the last check, so that check proves the preference outranks it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionSettings(context, "app", null).dataCollectionEnabled.get());

        // The preference is read from device-protected storage, in a file whose name ends with the
        // persistence key app.
        context.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new DataCollectionSettings(context, "app", null).dataCollectionEnabled.get());
    }
}

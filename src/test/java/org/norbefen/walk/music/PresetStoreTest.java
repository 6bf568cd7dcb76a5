/*
 * Exercises PresetStore against the Robolectric application: presets are added, a duplicate name
 * is refused, one is renamed, a rename onto a taken name is refused, one is overwritten by name,
 * and the list is read and trimmed by deletion. Each refusal is a RuntimeException whose message
 * starts with "UNIQUE".
 */
package org.norbefen.walk.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresetStoreTest {

    @Test
    public void presetsAreAddedRenamedOverwrittenAndDeleted() {
        PresetStore loader = new PresetStore(RuntimeEnvironment.getApplication());
        Preset rock = new Preset();
        rock.setName("Rock");
        rock.setBand1(300);
        loader.add(rock);
        Preset jazz = new Preset();
        jazz.setName("Jazz");
        loader.add(jazz);
        try {
            loader.add(rock);
            // Reached only if add did not throw; AssertionError is not a RuntimeException, so the
            // catch below cannot swallow it.
            throw new AssertionError("duplicate accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("UNIQUE"));
        }
        loader.update(rock, "Metal");
        try {
            loader.update(jazz, "Metal");
            throw new AssertionError("rename to a taken name accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("UNIQUE"));
        }
        Preset over = new Preset();
        over.setName("Jazz");
        over.setBand5(-600);
        // Updating under the preset's own name replaces the stored "Jazz" values, so band 5 reads
        // -600 afterwards.
        loader.update(over, "Jazz");
        List<Preset> list = loader.getPresets();
        assertEquals(2, list.size());
        // The test expects the first-added preset at index 0; its band 1 value of 300 survived the
        // rename.
        assertEquals("Metal", list.get(0).getName());
        assertEquals(300, list.get(0).getBand1());
        assertEquals(-600, list.get(1).getBand5());
        loader.delete(list.get(0));
        assertEquals("Jazz", loader.getPresets().get(0).getName());
        assertEquals(1, loader.getPresets().size());
    }
}

/*
 * Saves the state of each registry in the child's map into child.savedStates and returns that same
 * map, or null when it ends up empty. Metadata is read one long per group of eight slots, with one
 * control byte per slot and the lowest byte first.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class StateMapFilter implements Function2<ComposeState, ScopeProvider, Map<Object, Map<String, List<Object>>>> {

    @Override
    public final Map<Object, Map<String, List<Object>>> invoke(ComposeState parent, ScopeProvider child) {
        Map<Object, Map<String, List<Object>>> rememberedMap = child.savedStates;

        RectLookup baseScope = child.registries;
        Object[] keys = baseScope.keys;
        Object[] entries = baseScope.values;
        long[] metadata = baseScope.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // Skip groups of eight slots that hold no live entry
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // Every group but the last scans 8 slots; for the last one group - lastGroup
                    // is 0, ~0 shifted right by 31 gives 1, so only 7 slots are scanned.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 0x80 marks a used slot
                        if ((0xffL & slots) < 128L) {
                            // For example, slot 3 of group 2 is index 19 in keys and entries.
                            int index = (group << 3) + slot;
                            Object identity = keys[index];
                            Map<String, List<Object>> values = ((StateRegistry) entries[index]).saveAll();

                            // A registry with nothing to save removes its key, so an entry stored
                            // by an earlier call does not linger.
                            if (values.isEmpty()) {
                                rememberedMap.remove(identity);
                            } else {
                                rememberedMap.put(identity, values);
                            }
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }

        return rememberedMap.isEmpty() ? null : rememberedMap;
    }
}

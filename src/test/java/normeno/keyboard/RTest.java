/*
 * Walks R's nested classes by reflection and checks two things. Ids are unique across all types,
 * and each type keeps its ids in one upper 16-bit block that no other type uses. Each styleable
 * index selects, from its array, the id of the attr named by its suffix.
 */
package normeno.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void idsAreUniqueAndEachTypeHasItsOwnPrefix() throws IllegalAccessException {
        Map<Integer, String> owners = new HashMap<>();
        Map<Integer, String> prefixes = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // The styleable fields include int arrays and small array indexes, so they are not
            // ids.
            if (type == R.styleable.class) continue;
            Integer prefix = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // Map.put returns the earlier owner, so a non-null result names a duplicate.
                assertNull(name + " repeats an id", owners.put(id, name));
                if (prefix == null) {
                    // The first field fixes the block: 0x7f010003 >>> 16 gives 0x7f01. The
                    // unsigned shift keeps the high bit from extending the sign.
                    prefix = id >>> 16;
                    assertNull(name + " shares its type prefix", prefixes.put(prefix, type.getSimpleName()));
                }
                assertEquals(name + " is outside its type block", (int) prefix, id >>> 16);
            }
        }
    }

    @Test
    public void styleableIndexesSelectTheirAttr() throws ReflectiveOperationException {
        Field[] fields = R.styleable.class.getFields();
        for (Field index : fields) {
            if (index.getType() != int.class) continue;
            Field group = null;
            // The longest array name followed by an underscore wins, so Keyboard_Key_x goes to
            // Keyboard_Key rather than Keyboard when both arrays exist.
            for (Field array : fields) {
                if (array.getType() == int[].class && index.getName().startsWith(array.getName() + "_")
                        && (group == null || array.getName().length() > group.getName().length())) {
                    group = array;
                }
            }
            assertNotNull(index.getName() + " has no array", group);
            int[] attrs = (int[]) group.get(null);
            int position = index.getInt(null);
            // The attr name is whatever follows the group name and its underscore.
            String attr = index.getName().substring(group.getName().length() + 1);
            assertTrue(index.getName() + " is past the array's end", position < attrs.length);
            assertEquals(index.getName(), R.attr.class.getField(attr).getInt(null), attrs[position]);
        }
    }
}

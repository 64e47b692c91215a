/*
 * Looks up a public static field in a nested class of normeno.keyboard.R by reflection and prints
 * its value in eight-digit hex, or each element in braces when the field holds an int array.
 */
import java.lang.reflect.Field;
import java.util.StringJoiner;

/** Prints R.TYPE.NAME: java -cp target/classes example/ResourceId.java TYPE NAME */
public class ResourceId {
    public static void main(String[] args) throws IllegalAccessException {
        if (args.length != 2) {
            System.err.println("usage: ResourceId TYPE NAME");
            System.exit(2);
        }
        Field field;
        try {
            // The "R$" form is the binary name of a nested class, so TYPE must be the nested
            // class's simple name, such as attr.
            field = Class.forName("normeno.keyboard.R$" + args[0]).getField(args[1]);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            System.err.println("no resource R." + args[0] + "." + args[1]);
            System.exit(1);
            // This return follows System.exit, so field is definitely assigned below.
            return;
        }
        Object value = field.get(null);
        String shown;
        if (value instanceof int[]) {
            StringJoiner ids = new StringJoiner(", ", "{ ", " }");
            for (int id : (int[]) value) ids.add(String.format("0x%08x", id));
            shown = ids.toString();
        } else {
            // Any value that is not an int array is cast to Integer.
            shown = String.format("0x%08x", (Integer) value);
        }
        System.out.println("R." + args[0] + "." + args[1] + " = " + shown);
    }
}

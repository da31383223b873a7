/*
 * A serializable base class whose toString lists fields by reflection as "name=value" lines. It
 * takes every field the runtime class declares, of any visibility and including static ones. It
 * then adds the public and protected fields declared by each superclass up to Object. Each field
 * is made accessible and read. One that still cannot be read is logged and left out, and the
 * remaining lines are still returned.
 */
package com.melvovia.douxia.widget.framework.entity;

import com.melvovia.douxia.util.LogUtils2;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

public class JavaBean implements Serializable {

    private static final long serialVersionUID = -6111323241670458039L;

    /**
     * @return 返回字段=值的描述字符串
     */
    @Override
    public String toString() {
        ArrayList<Field> fields = new ArrayList<>();
        Class<?> cls = getClass();
        fields.addAll(Arrays.asList(cls.getDeclaredFields()));
        StringBuilder sb = new StringBuilder();
        // The check runs before moving up, so the loop scans each ancestor, including Object
        // itself, and stops once Object has been scanned.
        while (cls != Object.class) {
            cls = cls.getSuperclass();
            for (Field field : cls.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Private and package-private fields of ancestors are skipped, so a private field
                // in this class never appears for a subclass.
                if (Modifier.isPublic(mod) || Modifier.isProtected(mod)) {
                    fields.add(field);
                }
            }
        }
        for (Field field : fields.toArray(new Field[fields.size()])) {
            String name = field.getName();
            try {
                // Needed so the subclass's own private fields can be read by field.get.
                field.setAccessible(true);
                Object value = field.get(this);
                sb.append(name).append("=").append(value).append("\n");
            } catch (IllegalAccessException e) {
                LogUtils2.log(e.toString());
            }
        }
        return sb.toString();
    }
}

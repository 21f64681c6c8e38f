/*
 * UnsafeFieldSetter with its constructors exposed and nothing added; its private initialize runs
 * init and returns this instance.
 */
package app.serial.reflect;

import com.thoughtworks.xstream.converters.reflection.FieldDictionary;

public class BaseFieldAccessor extends UnsafeFieldSetter {

    public BaseFieldAccessor(){}

    public BaseFieldAccessor(FieldDictionary mapperChain){
        super(mapperChain);
    }

    private Object initialize(){
        init();
        return this;
    }

}

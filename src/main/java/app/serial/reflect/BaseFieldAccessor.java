package app.serial.reflect;

/**
 * Adds only constructors to UnsafeFieldSetter; all field access is inherited.
 */
public class BaseFieldAccessor extends UnsafeFieldSetter {

    public BaseFieldAccessor(){}

    public BaseFieldAccessor(MapperChain mapperChain){
        super(mapperChain);
    }

    private Object initialize(){
        init();
        return this;
    }

}

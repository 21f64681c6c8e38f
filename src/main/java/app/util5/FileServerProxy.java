/*
 * Reaches the file server class in the bundled library by reflection: a lazily created shared
 * instance makes one server object and looks up its start, stop, isAlive, setFile and appendFile
 * methods once. Each wrapper calls the matching method on that object. Failure comes back as
 * false, not as a thrown exception, whether the object or method was never found or the call
 * itself failed.
 */
package app.util5;

import com.veldato.nanolibrary.MddDownFileServerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 通过反射调用FileServer，这边要用到lib包
 *
 */
public class FileServerProxy {
    public  Object server = null;
    public  Method startMethod = null;
    public  Method stopMethod = null;
    public  Method isAliveMethod = null;
    public  Method setFileMethod = null;
    public  Method appendFileMethod = null;

    /**
     * Shared instance, created on the first getInstance call.
     */
    public  static FileServerProxy instance;

    public static  FileServerProxy getInstance(){
        if(instance == null){
            instance = new FileServerProxy();
        }
        return instance;
    }

    public FileServerProxy(){
        try {
            Class<?> serverClass = MddDownFileServerUtil.class;

            // Needs an accessible no-argument constructor; if this throws, server and every method
            // stay null and every wrapper returns false.
            server = serverClass.newInstance();
            // Lookups run in this order, so a missing method leaves itself and all later ones null
            // while earlier ones still work; getDeclaredMethod finds only methods declared on this
            // class itself.
            startMethod = serverClass.getDeclaredMethod("start");
            stopMethod = serverClass.getDeclaredMethod("stop");
            isAliveMethod = serverClass.getDeclaredMethod("isAlive");
            setFileMethod =  serverClass.getDeclaredMethod("setFile", List.class);
            appendFileMethod = serverClass.getDeclaredMethod("appendFile", List.class);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }



    public boolean start(){
        if(server == null){
            return false;
        }

        if(startMethod == null){
            return false;
        }

        Boolean result = null;
        try {
            // An exception thrown inside the server method arrives wrapped in
            // InvocationTargetException and becomes false.
            result = (Boolean)startMethod.invoke(server);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        // A null result, as from a method declared void, counts as failure.
        if(result == null){
            return false;
        }else{
          return result ;
        }
    }



    public boolean stop(){
        if(server == null){
            return false;
        }

        if(stopMethod == null){
            return false;
        }

        Boolean result = null;
        try {
            result = (Boolean)stopMethod.invoke(server);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        if(result == null){
            return false;
        }else{
            return result ;
        }
    }

    public boolean isAlive(){
        if(server == null){
            return false;
        }

        if(isAliveMethod == null){
            return false;
        }

        Object result = null;
        try {
            result = isAliveMethod.invoke(server);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        if(result == null){
            return false;
        }else{
            // A null result counts as not alive.
            return (Boolean)result ;
        }
    }

    /**
     * 设置文件
     * @param filePathList 文件路径列表
     * @return
     */

    public boolean setFile(List<String> filePathList){
        if(server == null){
            return false;
        }

        if(setFileMethod == null){
            return false;
        }


        try {
            // Returns true once the call completes, whatever the server method returns; the list
            // is passed unchanged.
            setFileMethod.invoke(server,filePathList);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return  false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * 添加文件路径
     * @param filePathList
     * @return
     */
    public boolean appendFile(List<String> filePathList){
        if(server == null){
            return false;
        }

        if(appendFileMethod == null){
            return false;
        }

        try {
            // As with setFile, success means only that the call completed without an exception.
            appendFileMethod.invoke(server,filePathList);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return  false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }
}

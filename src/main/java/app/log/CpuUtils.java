/*
 * Maps the device's primary ABI to one of four CPU family strings, computed when the class loads
 * and read through the getters; P2pConfig puts the result into a download path.
 */
package app.log;

import app.util5.StringUtils2;

import android.os.Build;

public class CpuUtils {
    public static final String TAG = "Cpu";
    //arm,arm64,x86,x86_64
    public static String cpuType;
    public static final String ARM = "arm";
    public static final String ARM64 = "arm64";
    public static final String X86 = "x86";
    public static final String X86_64 = "x86_64";

    static{
        detectCpuType();
    }

    public static void detectCpuType(){
        String abi = Build.CPU_ABI;
        LogHelper.infoFormat(TAG,"get cpu type:%s,%s",abi,Build.CPU_ABI2);
        // Empty and mips ABIs both fall back to 32-bit arm.
        if(StringUtils2.isEmpty(abi)){
            cpuType = ARM;
        }else if(abi.startsWith("mips")){
            LogHelper.error(TAG, "Does not support mips,Forced to use armv7a");
            cpuType = ARM;
        }else if(abi.startsWith("x86")){
            if(abi.contains("64")){
                cpuType = X86_64;
            }else{
                cpuType = X86;
            }
        }else{//arm
            // Every remaining ABI counts as arm, 64-bit when its name contains 64, e.g. arm64-v8a
            // gives arm64 and armeabi-v7a gives arm.
            if(abi.contains("64")){
                cpuType = ARM64;
            }else{
                cpuType = ARM;
            }
        }
    }

    public static String getCpuType() {
        return cpuType;
    }

    public static boolean isArmFamily(){
    	return ARM.equals(cpuType) || ARM64.equals(cpuType);
    }

    public static boolean isArm(){
        return ARM.equals(cpuType);
    }
}

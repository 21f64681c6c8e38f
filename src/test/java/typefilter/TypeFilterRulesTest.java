package typefilter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.thoughtworks.xstream.security.ForbiddenClassException;

import org.junit.Test;

public class TypeFilterRulesTest {

    @Test
    public void oneAsteriskStopsAtDotsTwoCrossThem() {
        WildcardClassFilter one = new WildcardClassFilter(new String[] {"java.util.*"});
        WildcardClassFilter two = new WildcardClassFilter(new String[] {"java.**"});
        assertTrue(one.matches2(java.util.ArrayList.class));
        assertFalse(one.matches2(java.util.concurrent.ConcurrentHashMap.class));
        assertTrue(two.matches2(java.util.concurrent.ConcurrentHashMap.class));
        assertFalse(two.matches2(javax.net.SocketFactory.class));
    }

    @Test(expected = ForbiddenClassException.class)
    public void aForbiddenMatchAbortsInsteadOfAnswering() {
        new ForbiddenClassFilter(new WildcardClassFilter(new String[] {"java.lang.Proc?ss*"}))
                .matches2(ProcessBuilder.class);
    }
}

package app.repository;

import org.jetbrains.annotations.NotNull;

import wz.b_2;
import wz.d_2;
import wz.r_2;

//忽略请求结果
public final class VoidCallback implements d_2<Void> {
    public VoidCallback() {
    }

    /**
     * Both methods have empty bodies, so responses and throwables are discarded.
     */
    @Override
    public void a(@NotNull b_2<Void> call, @NotNull r_2<Void> response) {
    }

    @Override
    public void b(@NotNull b_2<Void> call, @NotNull Throwable throwable) {
    }
}

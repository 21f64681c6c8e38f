/*
 * Draws bursts of small, randomly coloured circle particles whose motion comes from per-particle
 * animators. A 30-second main ValueAnimator is used as a clock: on each frame it may spawn a new
 * batch, at most spawnLimit batches with at least spawnIntervalMs between them. A batch is a row
 * of spawn points just above the top edge across the full width. Each point becomes a CircleShape,
 * and each shape gets three animators with a shared random start delay. Particles and animators
 * accumulate in Vectors that onDraw reads. The run starts on size change or attach, and reset on
 * detach cancels everything and empties both lists.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cell.CircleShape;
import cell.PointShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 *思路：通过主动画周期性地生成随机粒子位置，并为每个粒子分别建立动画器
 */
public class GravView extends View{
    /**
     * Starting at -1 makes the first frame's elapsed time huge, so the first batch spawns at once.
     */
    public long lastSpawnTime=-1;
    public int spawnCount=0;
    /**
     * With these defaults a run spawns five batches, roughly 500 ms apart.
     */
    public int spawnLimit=5;
    public int spawnIntervalMs=500;
    public ValueAnimator mainAnimator;
    public Vector<PointShape> particles;
    public Vector<ValueAnimator> particleAnimators;
    public final Random random = new Random();
    /**
     * Overwritten for every batch by createSpawnPoints with a value from 20 to 49.
     */
    public int columnWidth=80;
    /**
     * Bound for random.nextInt, giving each spawn point an extra horizontal offset of 0 to 4
     * pixels.
     */
    public int jitter=5;

    public GravView(Context context) {
        super(context);
        initView(context);
    }

    public GravView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GravView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The particle list is created here so onDraw can iterate it before the first batch;
     * particleAnimators is created lazily on the first spawn.
     */
    public final void initView(Context context) {
        particles = new Vector<>();//新建粒子集合
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change restarts the main clock and resets spawnCount, but existing particles
        // are kept.
        startAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only starts here when the view already has a size and no run exists; otherwise
        // onSizeChanged starts it.
        if (mainAnimator == null && getWidth() > 0 && getHeight() > 0) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    public void reset(){
        if(mainAnimator!=null){
            mainAnimator.cancel();
            mainAnimator=null;
        }

        if(particleAnimators!=null){
            for (ValueAnimator animator : particleAnimators) {
                animator.cancel();
            }
            particleAnimators.clear();
        }
        if(particles!=null){
            particles.clear();
        }

    }
    /**
     * 生成降雨初始位置数据
     * @param width
     * @param height
     * @return
     */
    public Vector<PointF> createSpawnPoints(int width, int height) {
        // 容器的宽度
        int containerWidth = width;
        Vector<PointF> point=new Vector<PointF>();

        columnWidth=random.nextInt(30)+20;
        // 在容器的宽度范围内按随机列宽循环生成水滴
        for (int i = 0; i < containerWidth+ columnWidth; i+= columnWidth) {
            int X=i+random.nextInt(jitter);

            // Spawning at -20 places the row just above the visible top edge.
            int Y=-20;
            point.add(new PointF(X,Y));
        }

        return point;
    }

    public final Vector<PointShape> createParticles(Vector<PointF> spawnPoints) {
        Vector<PointShape> mParticles = new Vector<>(spawnPoints.size());//新建粒子集合

        // 为每个生成点创建随机颜色的圆形粒子
        for (PointF spawnPoint : spawnPoints) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);//设置抗锯齿
            // Alpha is fixed at 0xff, so every particle is opaque with a random RGB colour.
            paint.setARGB(0xff, random.nextInt(256),
                    random.nextInt(256), random.nextInt(256));

            mParticles.add(new CircleShape(spawnPoint, paint, 2));//添加圆形
        }
        return mParticles;
    }

    /**
     * Each particle gets one animator from each of the three builders, so a batch of n particles
     * yields 3n animators.
     */
    public final Vector<ValueAnimator> createAnimators(Vector<PointShape> particles) {
        Vector<ValueAnimator> particleAnimators = new Vector<>(particles.size());

        // 为每个粒子生成随机的初始延时，并建立各类动画器
        List<AnimatorBuilder> providerList = new ArrayList<>();
        providerList.add(new SideToSideAnimator());
        providerList.add(new ShakeAnimator());
        providerList.add(new PulseAnimationProvider());

        for (PointShape particle : particles) {
            // The delay of 0 to 799 ms is shared by all three animators of a particle and added to
            // its timestamp.
            int initDelay=random.nextInt(800);
            new StringBuilder().append("设置延迟时间:").append(initDelay);
            particle.setTimestamp(System.currentTimeMillis()+initDelay);//记录初始时间戳
            for (AnimatorBuilder provider : providerList) {
                ValueAnimator animator = provider.createAnimator(particle,this.getWidth(), this.getHeight());

                particleAnimators.add(animator);

                animator.setStartDelay(initDelay);
            }
        }
        return particleAnimators;
    }

    public void startAnimation(){
        if(mainAnimator!=null){
            mainAnimator.cancel();
        }
        spawnCount=0;
        // The listener never reads the animated value; the animator only supplies per-frame
        // callbacks for 30 seconds.
        mainAnimator = ValueAnimator.ofInt(0, 3);
        mainAnimator.setDuration(30000);//主动画持续30秒
        mainAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                long nowTime = System.currentTimeMillis();
                // Math.abs keeps the interval check working even if the system clock moves
                // backwards.
                long timespan = Math.abs(nowTime- lastSpawnTime);
                // 通过主动画控制每批粒子生成的时间
                if (timespan > spawnIntervalMs && spawnLimit > spawnCount) {
                    spawnCount++;
                    lastSpawnTime = nowTime;
                    Vector<PointF> mSpawnPoints = createSpawnPoints(getWidth(), getHeight());
                    Vector<PointShape> newParticles = createParticles(mSpawnPoints);
                    particles.addAll(newParticles);

                    // Animators accumulate across batches so that reset can cancel all of them.
                    Vector<ValueAnimator> newAnimators = createAnimators(newParticles);
                    if (particleAnimators == null) {
                        particleAnimators = new Vector<>();
                    }
                    particleAnimators.addAll(newAnimators);

                    for (ValueAnimator animator : newAnimators) {
                        animator.start();
                    }

                }
                // Invalidating on every frame, not just on spawn frames, lets onDraw repaint all
                // particles throughout the run.
                invalidate();
            }
        });

        mainAnimator.start();

    }
  @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (PointShape particle : particles) {
            particle.draw(canvas);
        }

    }
}

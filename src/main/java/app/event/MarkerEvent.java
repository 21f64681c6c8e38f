package app.event;

// 纯信号 / marker 事件：无 payload，仅"事件名"承载语义。
public class MarkerEvent {
}

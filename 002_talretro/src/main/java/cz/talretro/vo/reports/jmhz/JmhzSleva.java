package cz.talretro.vo.reports.jmhz;

public class JmhzSleva {
}

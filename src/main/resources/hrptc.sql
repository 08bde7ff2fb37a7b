CREATE TABLE IF NOT EXISTS t_hrptc_subscribe (fid BIGINT PRIMARY KEY, freportid BIGINT);
